/*
 * Last-in, first-out store of objects in an array that grows when full. count is both the number
 * of items and the next free index, so the top is count - 1. pop and peek on an empty stack throw
 * EmptyStackException.
 */
package util;

import java.util.EmptyStackException;

/**
 * A simple STACK class without synchronisation.
*/
public class Stack {

    private Object[] items;
    private int count;
    private int increment;


   public Stack() {
       this(10);
   }

   public Stack(int capacity) {
       items = new Object[capacity];
       increment = capacity / 2;
   }

   public void push(Object obj) {
       if (count == items.length) {
           realloc();
       }
       items[count++] = obj;
   }

   public Object pop()  {
       if (count==0) {
           throw new EmptyStackException();
       }
       return(items[--count]);
   }

   public Object peek() {
       if (count==0) {
            throw new EmptyStackException();
       }
       return items[count-1];
   }

   public boolean isEmpty() {
       return count == 0;
   }

   public int size() {
       return count;
   }


   private void realloc() {
        // always grow by at least one slot, even for very small capacities
        Object[] result = new Object[items.length + Math.max(increment, 1)];
        System.arraycopy(items, 0, result, 0, items.length);
        items = result;
        // Growth is half the new length: the default 10 slots become 15, then 22 (15 + 7), then
        // 33.
        increment = (items.length / 2);
   }

}
