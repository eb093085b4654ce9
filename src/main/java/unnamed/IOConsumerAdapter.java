/*
 * Commons IO IOConsumer that passes its stored int, together with the accepted argument, to one of
 * two static helpers chosen by kind.
 */
package unnamed;

import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class IOConsumerAdapter implements IOConsumer {

   public final int kind;
   public final int value;

   /**
    * Arguments come in the order value, then kind; the second parameter is what gets stored as
    * kind.
    */
   public IOConsumerAdapter(int value, int WriterCons) {
      this.kind=WriterCons;
      this.value = value;
   }

   @Override
   public void accept(Object consumer) {
      switch (this.kind){
         case 0:{
            // The argument must be a Writer here, or the cast throws ClassCastException.
            FilterCollectionWriter.o(this.value, (Writer) consumer);
            break;
         }
         default:{
            // Every kind but 0 lands here and needs an ObservableInputStream.Observer.
            ObservableInputStream.d(this.value, (ObservableInputStream.Observer) consumer);
            break;
         }
      }
   }

   @Override
   public  IOConsumer andThen(IOConsumer nextConsumer) {
      switch (this.kind){
         case 1: return IOConsumer.super.andThen(nextConsumer);
         default: return IOConsumer.super.andThen(nextConsumer);
      }
   }

   @Override
   public  Consumer asConsumer() {
      switch (this.kind){
         case 1: return IOConsumer.super.asConsumer();
         default: return IOConsumer.super.asConsumer();
      }
   }


}
