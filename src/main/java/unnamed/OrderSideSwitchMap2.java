/*
 * Maps OrderSide ordinals to switch labels: Buy to 1, Sell to 2, and any other constant to 0. A
 * constant missing at run time leaves its slot 0.
 */
package unnamed;

import com.zalveria.android.model.enums.OrderSide;

@SuppressWarnings("ALL")
public abstract class OrderSideSwitchMap2{public static final int[] $SwitchMap$com$zalveria$android$model$enums$OrderSide;static{final int[] array=new int[OrderSide.values().length];try{array[OrderSide.Buy.ordinal()]=1;}catch(NoSuchFieldError e){}try{array[OrderSide.Sell.ordinal()]=2;}catch(NoSuchFieldError e){}$SwitchMap$com$zalveria$android$model$enums$OrderSide=array;}}
