/*
 * Supplies ColorSelector's random primitives from the java.util.Random that subclasses return from
 * random().
 */
package unnamed;

import java.util.Random;

@SuppressWarnings("ALL")
public abstract class RandomBase extends ColorSelector{
    public RandomBase(){
        super(0);
    }
    public abstract Random random();
    @Override
    public final int nextBits(final int bitCount){
        final int nextInt=this.random().nextInt();
        int n;
        if(bitCount==0){
            n=0;
        }else{
            n=nextInt>>>32-bitCount;
        }
        // (-bitCount) >> 31 is all ones for bitCount 1 to 32 and 0 for bitCount 0, so the mask
        // keeps n or zeroes it. For example, bitCount 8 gives nextInt >>> 24, a value from 0 to
        // 255.
        return n&-bitCount >> 31;
    }
    @Override
    public final int nextInt2(){
        return this.random().nextInt();
    }
    @Override
    public final int nextIntBounded(final int n){
        return this.random().nextInt(n);
    }
    public RandomBase(final int i){
        super(0);
    }
}
