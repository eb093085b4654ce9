/*
 * Enum switch table for GeneratedMessageLite.MethodToInvoke, indexed by constant ordinal and sized
 * from values() when the class initializes.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * The seven constants get labels 1 to 7 in order; for example, NEW_BUILDER.ordinal() holds 2.
 * Slots never written stay 0, which a switch reading the table treats as no match. Each write sits
 * in its own NoSuchFieldError catch, so a constant absent at run time leaves only its own slot at
 * 0 while the others are still filled.
 */
@SuppressWarnings("ALL")
public abstract class MethodToInvokeSwitchMap7{public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke=new int[GeneratedMessageLite.MethodToInvoke.values().length];static{try{$SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()]=1;}catch(NoSuchFieldError e){}try{$SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()]=2;}catch(NoSuchFieldError e){}try{$SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()]=3;}catch(NoSuchFieldError e){}try{$SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()]=4;}catch(NoSuchFieldError e){}try{$SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()]=5;}catch(NoSuchFieldError e){}try{$SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()]=6;}catch(NoSuchFieldError e){}try{$SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()]=7;}catch(NoSuchFieldError e){}}}
