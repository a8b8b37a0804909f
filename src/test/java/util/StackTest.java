/*
 * Checks util.Stack in two ways. Pushing 40 items must grow it past any initial capacity,
 * including 0 and 1, with peek and pop then returning them last in first out. Pop and peek on an
 * emptied stack must throw EmptyStackException.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.EmptyStackException;

import org.junit.Test;

public class StackTest {

    @Test
    public void growsPastCapacityAndPopsLastInFirstOut() {
        // Capacities of 0 and 1 force growth from the very first pushes.
        Stack[] stacks = {new Stack(0), new Stack(1), new Stack()};
        for (int s = 0; s < stacks.length; s++) {
            Stack stack = stacks[s];
            for (int i = 0; i < 40; i++) {
                stack.push(Integer.valueOf(i));
            }
            assertEquals(40, stack.size());
            for (int i = 39; i >= 0; i--) {
                assertEquals(Integer.valueOf(i), stack.peek());
                assertEquals(Integer.valueOf(i), stack.pop());
            }
            assertTrue(stack.isEmpty());
        }
    }

    @Test
    public void emptyStackThrowsOnPopAndPeek() {
        Stack stack = new Stack();
        stack.push("a");
        stack.pop();
        try {
            stack.pop();
            // Reached only if pop on the empty stack did not throw.
            fail();
        } catch (EmptyStackException expected) {
        }
        try {
            stack.peek();
            fail();
        } catch (EmptyStackException expected) {
        }
    }
}
