/*
 * One iterator whose behaviour is chosen by kind, which each constructor sets. Kind 0 repeats an
 * Iterable endlessly: when current runs dry it asks source for a fresh iterator, so it stops only
 * if the Iterable yields nothing. Kind 1 walks a ByteString: current is a stack of u1 values, and
 * source holds the l to return next, found by following field c and then field b. Kind 2 wraps
 * each Map.Entry of the given iterator in an ag6, and remove also calls c() on the w3 passed in.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.w3;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.l;
import com.google.crypto.tink.shaded.protobuf.u1;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ByteStringIterator implements Iterator {
  public final int kind;
  public Object current;
  public Object source;

  public ByteStringIterator(Iterable iterable) {
    this.kind=0;
    this.source=iterable;
    // Starting from an empty iterator makes the first next() fetch a real iterator from source.
    current=Iterators.emptyModifiableIterator();
  }
  public ByteStringIterator(ByteString root) {
    this.kind=1;
    if(root instanceof u1){
      // The deque takes the root's e as its initial capacity. The root and every u1 reached
      // through b are then pushed, so the deepest one ends on top.
      current=new ArrayDeque(((u1)root).e);
      ((ArrayDeque)current).push(root);
      ByteString mainLevel=((u1) root).b;
      while(mainLevel instanceof u1) {
        ((ArrayDeque) current).push(mainLevel);
        mainLevel=((u1) mainLevel).b;
      }
      // The first non-u1 value down the b chain becomes the first element returned.
      source=(l) mainLevel;
    }else {

      // A root that is not a u1 is the only element. A null stack makes nextByteString end after
      // it.
      current = null;
      source = (l) root;
    }
  }
  public ByteStringIterator(w3 keySet,Iterator it) {
    this.kind=2;
    current=it;
    source=keySet;
  }

  public boolean hasNext(){
    switch (this.kind){
      case 0:
        // Asking source for a fresh iterator lets this return true after current is drained, as
        // long as the Iterable is non-empty.
        return ((Iterator)current).hasNext() || ((Iterable)source).iterator().hasNext();
      case 1:
        // Kind 1 is finished once source has been set to null.
        return (l)source!=null;
      default:
        return ((Iterator)current).hasNext();
    }
  }
  public Object next(){
    switch (this.kind){
      case 0:
        if(!((Iterator)current).hasNext())
        {
          current=((Iterable)source).iterator();
          if(!((Iterator)current).hasNext())
          {
            throw new NoSuchElementException();
          }
        }
        return ((Iterator)current).next();
      case 1:
        return nextByteString();
      default:
        return new ag6((Map.Entry) ((Iterator) current).next(),2);
    }
  }
  public void remove(){
    switch (this.kind){
      case 0:
        ((Iterator)current).remove();
        break;
      case 1:
        throw new UnsupportedOperationException();
      default:
        ((Iterator)current).remove();
        ((w3)source).c();
        break;
    }
  }

  /**
   * Returns the value held in source, then fills source with the next one. It pops a u1, takes its
   * c field, and descends through b while pushing each u1 it meets; the non-u1 it reaches is the
   * candidate. Null means the stack is empty, so the next hasNext is false.
   */
  public l nextByteString() {
    ArrayDeque internalQueue=((ArrayDeque)this.current);
    l result= ((l) this.source);
    if(result==null){
      throw new NoSuchElementException();
    } else {
      l nextpart;
      do{
        if(internalQueue==null || internalQueue.isEmpty()) {
          nextpart=null;
          break;
        }
        u1 cleft=(u1) internalQueue.pop();
        ByteString cright=cleft.c;
        while(cright instanceof u1){
          cleft=(u1) cright;
          internalQueue.push(cleft);
          cright=cleft.b;
        }
        nextpart=(l) cright;
      }while (nextpart.isEmpty());
      source=nextpart;
      return result;
    }

  }

}
