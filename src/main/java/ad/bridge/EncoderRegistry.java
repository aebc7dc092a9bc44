package ad.bridge;

import com.bumptech.glide.load.ResourceEncoder;

import registry.EncoderEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * entries holds EncoderEntry objects for getEncoder and TranscoderEntry objects for
 * getTranscodeClasses. Each lookup casts every element to its own type.
 */
public final class EncoderRegistry {
    public final ArrayList entries;

    /**
     * Both arguments are ignored.
     */
    public EncoderRegistry(int kind, boolean isList) {
        this.entries = new ArrayList();
    }

    public EncoderRegistry(int capacity) {
        this.entries = new ArrayList(capacity);
    }

    public synchronized void add(Object obj) {
        entries.add(obj);
    }

    public synchronized void addAll(Object obj) {
        // Null adds nothing. Arrays, collections, iterables and iterators are spread, and anything
        // else throws.
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] arr = (Object[]) obj;
            if (arr.length > 0) {
                entries.ensureCapacity(entries.size() + arr.length);
                Collections.addAll(entries, arr);
            }
        } else if (obj instanceof Collection) {
            entries.addAll((Collection) obj);
        } else if (obj instanceof Iterable) {
            Iterable iterable = (Iterable) obj;
            for (Object o : iterable) {
                entries.add(o);
            }
        } else if (obj instanceof Iterator) {
            Iterator iterator = (Iterator) obj;
            while (iterator.hasNext()) {
                entries.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        }
    }

    public synchronized ResourceEncoder getEncoder(Class clazz) {
        int size = entries.size();
        // Returns the first entry in insertion order whose class accepts clazz, or null when none
        // does.
        for (int i = 0; i < size; ++i) {
            EncoderEntry entry = (EncoderEntry) entries.get(i);
            if (entry.resourceClass.isAssignableFrom(clazz)) {
                return entry.encoder;
            }
        }
        return null;
    }

    public synchronized ArrayList getTranscodeClasses(Class clazz, Class possibleResultClass) {
        ArrayList ans = new ArrayList();
        // When clazz already fits the result class, that class alone is returned and no entry is
        // scanned.
        if (possibleResultClass.isAssignableFrom(clazz)) {
            ans.add(possibleResultClass);
            return ans;
        }
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            // Each target class is added once, in entry order.
            if (entry.sourceClass.isAssignableFrom(clazz) && possibleResultClass.isAssignableFrom(entry.targetClass) && !ans.contains(entry.targetClass)) {
                ans.add(entry.targetClass);
            }
        }
        return ans;
    }

}
