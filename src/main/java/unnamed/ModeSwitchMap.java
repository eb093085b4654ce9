/*
 * Switch table over SourceType: after touching SourceType.Local, it writes 1 into slot 0 and
 * leaves every other slot 0.
 */
package unnamed;

@SuppressWarnings("ALL")
public abstract class ModeSwitchMap{public static final int[] $SwitchMap$unnamed$SourceType;static{final int[] array=new int[SourceType.values().length];try{final SourceType local=SourceType.Local;array[0]=1;}catch(NoSuchFieldError e){}$SwitchMap$unnamed$SourceType=array;}}
