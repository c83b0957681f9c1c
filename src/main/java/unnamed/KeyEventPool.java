package unnamed;

import android.os.SystemClock;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.Recyclable;

import java.util.Arrays;
import java.util.List;

/**
 * Pooled event holding parallel keyDatas and scores arrays of equal, non-zero length. Call recycle
 * once and then drop every reference, because the arrays are cleared and handed out again.
 */
public final class KeyEventPool
    implements Recyclable
{

    private static final ObjectPool objectPool = ObjectPool.create(5);
    // Array pools indexed by array length - 1, for lengths up to 10.
    private static final ObjectPool keyDataPools[] = new ObjectPool[10];
    private static final ObjectPool floatPools[] = new ObjectPool[10];
    public int pointerIndex;
    public long eventTime;
    public float scores[];
    public KeyData keyDatas[];

    private KeyEventPool()
    {
    }

    /**
     * Copies into newly obtained arrays so recycling one event leaves the other intact. The
     * KeyData objects themselves are shared.
     */
    public static KeyEventPool copyOf(KeyEventPool event)
    {
        KeyData akeydata[] = event.keyDatas;
        float af[] = event.scores;
        int i = event.pointerIndex;
        long l = event.eventTime;
        if(akeydata.length != 0 && akeydata.length == af.length)
            return create(copyKeyData(akeydata), copyFloats(af), i, l);
        else
            throw new IllegalArgumentException("Invalid keyData or scores");
    }

    /**
     * Both lists must be non-empty and the same size. The event time is taken at the moment of the
     * call.
     */
    public static KeyEventPool obtain(List list, List list1, int i)
    {
        long l = SystemClock.uptimeMillis();
        if(!list.isEmpty() && list.size() == list1.size())
            return create((KeyData[])list.toArray(obtainKeyDataArray(list.size())), toFloatArray(list1), i, l);
        else
            throw new IllegalArgumentException("Invalid keyData or scores");
    }

    public static KeyEventPool obtain(KeyData keydata)
    {
        return obtain(keydata, 0, SystemClock.uptimeMillis());
    }

    public static KeyEventPool obtain(KeyData keydata, int i)
    {
        return obtain(keydata, i, SystemClock.uptimeMillis());
    }

    /**
     * Builds a one-key event with score 0.
     */
    public static KeyEventPool obtain(KeyData keydata, int i, long l)
    {
        if(keydata == null)
            throw new NullPointerException("keyData can't be null");
        KeyData akeydata[] = obtainKeyDataArray(1);
        akeydata[0] = keydata;
        float af[] = obtainFloatArray(1);
        af[0] = 0.0F;
        return create(akeydata, af, i, l);
    }

    /**
     * Reuses an idle instance when the pool has one.
     */
    private static KeyEventPool create(KeyData akeydata[], float af[], int i, long l)
    {
        KeyEventPool keyeventpool = (KeyEventPool)objectPool.acquire();
        if(keyeventpool == null)
            keyeventpool = new KeyEventPool();
        keyeventpool.keyDatas = akeydata;
        keyeventpool.scores = af;
        keyeventpool.pointerIndex = i;
        keyeventpool.eventTime = l;
        return keyeventpool;
    }

    @Override
    public final void recycle()
    {
        KeyData akeydata[] = keyDatas;
        // Clears KeyData references so pooled arrays don't keep them reachable.
        Arrays.fill(akeydata, null);
        // Length is at least 1 because every factory rejects empty input. Length n goes to pool n
        // - 1, e.g. 3 to keyDataPools[2]. Arrays longer than 10 are not pooled.
        if(akeydata.length <= 10)
        {
            int j = akeydata.length - 1;
            // Pool slots are created lazily under the array's own lock, which obtainKeyDataArray
            // also takes.
            synchronized(keyDataPools)
            {
                if(keyDataPools[j] == null)
                {
                    keyDataPools[j] = ObjectPool.create(5);
                }
                keyDataPools[j].release(akeydata);
            }
        }
        float af[] = scores;
        if(af.length <= 10)
        {
            int j = af.length - 1;
            synchronized(floatPools)
            {
                if(floatPools[j] == null)
                {
                    floatPools[j] = ObjectPool.create(5);
                }
                floatPools[j].release(af);
            }
        }
        // Drops the arrays so the idle instance holds nothing until create fills it again.
        keyDatas = null;
        scores = null;
        objectPool.release(this);
    }

    private static KeyData[] copyKeyData(KeyData akeydata[])
    {
        int i = akeydata.length;
        KeyData akeydata1[] = obtainKeyDataArray(i);
        for(int j = 0; j < i; j++)
            akeydata1[j] = akeydata[j];

        return akeydata1;
    }

    /**
     * Above 10 this always allocates. Otherwise it reuses a pooled array of exactly length i,
     * which comes back with null elements, or allocates one.
     */
    private static KeyData[] obtainKeyDataArray(int i)
    {
        KeyData akeydata[];
        if(i > 10)
        {
            akeydata = new KeyData[i];
        } else
        {
            akeydata = null;
            int j = i - 1;
            synchronized(keyDataPools)
            {
                if(keyDataPools[j] != null)
                {
                    akeydata = (KeyData[])keyDataPools[j].acquire();
                }
            }
            if(akeydata == null)
                akeydata = new KeyData[i];
        }
        return akeydata;
    }

    private static float[] toFloatArray(List list)
    {
        int i = list.size();
        float af[] = obtainFloatArray(i);
        for(int j = 0; j < i; j++)
            af[j] = ((Float)list.get(j)).floatValue();

        return af;
    }

    private static float[] copyFloats(float af[])
    {
        int i = af.length;
        float af1[] = obtainFloatArray(i);
        for(int j = 0; j < i; j++)
            af1[j] = af[j];

        return af1;
    }

    /**
     * Same rule as obtainKeyDataArray. Pooled float arrays keep old values, so every caller
     * overwrites all elements.
     */
    private static float[] obtainFloatArray(int i)
    {
        float af[];
        if(i > 10)
        {
            af = new float[i];
        } else
        {
            af = null;
            int j = i - 1;
            synchronized(floatPools)
            {
                if(floatPools[j] != null)
                {
                    af = (float[])floatPools[j].acquire();
                }
            }
            if(af == null)
                af = new float[i];
        }
        return af;
    }

}
