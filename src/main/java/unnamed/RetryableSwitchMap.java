/*
 * Switch table giving RetryPolicy.Kind.RETRYABLE label 1 and every other kind 0, indexed by
 * ordinal.
 */
package unnamed;

@SuppressWarnings("ALL")
public abstract class RetryableSwitchMap{public static final int[] $EnumSwitchMapping$0;static{final int[] array=new int[RetryPolicy.Kind.values().length];try{array[RetryPolicy.Kind.RETRYABLE.ordinal()]=1;}catch(NoSuchFieldError e){}$EnumSwitchMapping$0=array;}}
