/*
 * Keeps a process-wide last-in-first-out record of open activities, so other code can reach the
 * newest one or close them all. All state lives in static fields, and the stack is created lazily
 * by the first push. Until push has run, getTop and remove have no stack to read, while finishAll
 * and removeAll simply return. getInstance only creates the singleton object; every operation
 * works on the static stack.
 */
package com.belralin;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {
    private static Stack stack;
    private static ActivityStack instance;
    
    private ActivityStack(){
    }
    
    public static ActivityStack getInstance(){
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public static void remove(Activity activity) {
		if (activity != null && stack.contains(activity))
			stack.remove(activity);
	}
    
    public static Activity getTop(){
        return stack.isEmpty() ? null:(Activity) stack.lastElement();
    }
    public static void push(Activity activity) {
        if (stack == null) {
            stack = new Stack();
        }
        stack.add(activity);
    }

    public static void finishAll(){
        if (stack == null) {
            return;
        }
        // Pops from the top on each pass, so activities are finished newest first, and the loop
        // ends once getTop reports an empty stack.
        for(Activity top = getTop(); top != null; top = getTop()) {
            pop().finish();
        }
    }

    public static void removeAll(){
        if (stack == null) {
            return;
        }
        // Empties the record without calling finish, so the activities stay open but are no longer
        // tracked.
        for(Activity top = getTop(); top != null; top = getTop()) {
            pop();
        }
    }
    /**
     * Checks getTop first so that popping an empty stack returns null instead of throwing
     * EmptyStackException.
     */
    private static Activity pop(){
        Activity activity = getTop();
        if(activity != null) {
            activity = (Activity) stack.pop();
        }
        return activity;
    }

}
