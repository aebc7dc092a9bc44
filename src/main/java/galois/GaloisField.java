package galois;

/**
 * Arithmetic in GF(size) built from a primitive polynomial; the generator's powers start at
 * generatorBase.
 */
public final class GaloisField {
    // x^6 + x + 1, the 64-element field of MaxiCode codewords
    public static final GaloisField DECODER_FIELD = new GaloisField(0x43, 64, 1);

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final GaloisPoly one;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    public GaloisPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
