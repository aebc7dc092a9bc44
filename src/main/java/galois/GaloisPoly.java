package galois;

/**
 * Polynomial over a GaloisField, coefficients from the highest degree down.
 */
public final class GaloisPoly {
    private final GaloisField field;
    private final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int first = 1;
            while (first < length && coefficients[first] == 0) {
                first++;
            }
            if (first == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - first];
                System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    public GaloisPoly addOrSubtract(GaloisPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        int diff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, diff);
        for (int i = diff; i < larger.length; i++) {
            sum[i] = smaller[i - diff] ^ larger[i];
        }
        return new GaloisPoly(field, sum);
    }

    public GaloisPoly multiply(GaloisPoly other) {
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
            }
        }
        return new GaloisPoly(field, product);
    }

    public GaloisPoly scale(int scalar) {
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPoly(field, product);
    }

    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (result.length() > 0) {
                    result.append(" + ");
                }
                result.append(coefficient);
                if (degree > 0) {
                    result.append("x^").append(degree);
                }
            }
        }
        return result.toString();
    }
}
