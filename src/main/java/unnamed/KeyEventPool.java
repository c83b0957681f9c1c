/*
 * Pooled key event holding one or more KeyData entries with one score each, a pointer index and an
 * uptime timestamp. Factory methods take an event from a shared pool, or allocate one, and fill it
 * with KeyData and float arrays taken from per-length array pools. recycle() returns the arrays
 * and the event to those pools. After recycle the event's arrays are null and the object may be
 * handed out again, so callers must not keep using it.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

import java.util.Arrays;
import java.util.List;

public final class KeyEventPool
    implements Recyclable
{

    /**
     * Spare events; the array pools below are guarded by synchronizing on their arrays, while this
     * one is not locked here.
     */
    private static final ObjectPool objectPool = ObjectPool.create(5);
    // Array pools indexed by array length - 1, for lengths up to 10.
    private static final ObjectPool keyDataPools[] = new ObjectPool[10];
    /**
     * Same layout as keyDataPools, for score arrays.
     */
    private static final ObjectPool floatPools[] = new ObjectPool[10];
    public int pointerIndex;
    public long eventTime;
    /**
     * Parallel to keyDatas: scores[i] belongs to keyDatas[i], and both have the same length.
     */
    public float scores[];
    public KeyData keyDatas[];

    private KeyEventPool()
    {
    }

    /**
     * Copies both arrays into separate pooled arrays, so recycling the copy leaves the source
     * intact; the KeyData objects themselves are shared, not cloned.
     */
    public static KeyEventPool copyOf(KeyEventPool event)
    {
        KeyData keyDatas[] = event.keyDatas;
        float scores[] = event.scores;
        int pointerIndex = event.pointerIndex;
        long eventTime = event.eventTime;
        if(keyDatas.length != 0 && keyDatas.length == scores.length)
            return create(copyKeyData(keyDatas), copyFloats(scores), pointerIndex, eventTime);
        else
            throw new IllegalArgumentException("Invalid keyData or scores");
    }

    public static KeyEventPool obtain(List keyDataList, List scoreList, int pointerIndex)
    {
        long eventTime = SystemClock.uptimeMillis();
        // The pooled array has exactly size slots, so toArray fills it in place. Example: two keys
        // and two scores give arrays of length 2; an empty list or mismatched sizes throws.
        if(!keyDataList.isEmpty() && keyDataList.size() == scoreList.size())
            return create((KeyData[])keyDataList.toArray(obtainKeyDataArray(keyDataList.size())), toFloatArray(scoreList), pointerIndex, eventTime);
        else
            throw new IllegalArgumentException("Invalid keyData or scores");
    }

    public static KeyEventPool obtain(KeyData keyData)
    {
        return obtain(keyData, 0, SystemClock.uptimeMillis());
    }

    public static KeyEventPool obtain(KeyData keyData, int pointerIndex)
    {
        return obtain(keyData, pointerIndex, SystemClock.uptimeMillis());
    }

    public static KeyEventPool obtain(KeyData keyData, int pointerIndex, long eventTime)
    {
        if(keyData == null)
            throw new NullPointerException("keyData can't be null");
        KeyData keyDatas[] = obtainKeyDataArray(1);
        keyDatas[0] = keyData;
        float scores[] = obtainFloatArray(1);
        // A single key gets score 0.
        scores[0] = 0.0F;
        return create(keyDatas, scores, pointerIndex, eventTime);
    }

    private static KeyEventPool create(KeyData keyDatas[], float scores[], int pointerIndex, long eventTime)
    {
        // A reused event has all four fields overwritten, so nothing from its previous use carries
        // over.
        KeyEventPool event = (KeyEventPool)objectPool.acquire();
        if(event == null)
            event = new KeyEventPool();
        event.keyDatas = keyDatas;
        event.scores = scores;
        event.pointerIndex = pointerIndex;
        event.eventTime = eventTime;
        return event;
    }

    @Override
    public final void recycle()
    {
        KeyData keyDataArray[] = keyDatas;
        // Nulling the entries drops KeyData references, so pooled arrays come back cleared.
        Arrays.fill(keyDataArray, null);
        if(keyDataArray.length <= 10)
        {
            // The index is length - 1, so a length-3 array goes to keyDataPools[2]; arrays longer
            // than 10 are not pooled. Each length's pool is created on its first release.
            int j = keyDataArray.length - 1;
            synchronized(keyDataPools)
            {
                if(keyDataPools[j] == null)
                {
                    keyDataPools[j] = ObjectPool.create(5);
                }
                keyDataPools[j].release(keyDataArray);
            }
        }
        float scoreArray[] = scores;
        // Score arrays go back without clearing; every path that takes one writes all its entries.
        if(scoreArray.length <= 10)
        {
            int j = scoreArray.length - 1;
            synchronized(floatPools)
            {
                if(floatPools[j] == null)
                {
                    floatPools[j] = ObjectPool.create(5);
                }
                floatPools[j].release(scoreArray);
            }
        }
        // Clearing the fields before release keeps the pooled event from holding arrays that other
        // events may now use.
        keyDatas = null;
        scores = null;
        objectPool.release(this);
    }

    private static KeyData[] copyKeyData(KeyData source[])
    {
        int length = source.length;
        KeyData copy[] = obtainKeyDataArray(length);
        for(int j = 0; j < length; j++)
            copy[j] = source[j];

        return copy;
    }

    /**
     * Above 10 this always allocates. Otherwise it reuses a pooled array of exactly that length,
     * which comes back with null elements, or allocates one.
     */
    private static KeyData[] obtainKeyDataArray(int length)
    {
        KeyData array[];
        if(length > 10)
        {
            array = new KeyData[length];
        } else
        {
            array = null;
            // Length must be at least 1, since the pool index is length - 1; the public entry
            // points reject empty input.
            int j = length - 1;
            synchronized(keyDataPools)
            {
                if(keyDataPools[j] != null)
                {
                    array = (KeyData[])keyDataPools[j].acquire();
                }
            }
            if(array == null)
                array = new KeyData[length];
        }
        return array;
    }

    private static float[] toFloatArray(List list)
    {
        int size = list.size();
        float array[] = obtainFloatArray(size);
        // Each element must be a Float; it is unboxed into the pooled array.
        for(int j = 0; j < size; j++)
            array[j] = ((Float)list.get(j)).floatValue();

        return array;
    }

    private static float[] copyFloats(float source[])
    {
        int length = source.length;
        float copy[] = obtainFloatArray(length);
        for(int j = 0; j < length; j++)
            copy[j] = source[j];

        return copy;
    }

    private static float[] obtainFloatArray(int length)
    {
        float array[];
        if(length > 10)
        {
            array = new float[length];
        } else
        {
            array = null;
            // Same scheme as obtainKeyDataArray; a reused array may still hold old scores, which
            // callers overwrite.
            int j = length - 1;
            synchronized(floatPools)
            {
                if(floatPools[j] != null)
                {
                    array = (float[])floatPools[j].acquire();
                }
            }
            if(array == null)
                array = new float[length];
        }
        return array;
    }

}
