/*
 * Keeps a process-wide stack of activities and offers operations that remove or finish them from
 * the top down. The stack is one static Stack reached through a lazily created single instance.
 * pushActivity creates the stack on first use, so currentActivity, popActivity and
 * popAllActivityExceptOne need at least one push beforehand. The "Pop" methods only take entries
 * off the stack, while the "Close" methods also call finish on them. Several Close methods pop
 * everything and then push back the entry that was on top.
 */
package com.belralin;

import android.app.Activity;

import java.util.Stack;

public class ScreenManager
{
    // Activity stack
    private static Stack<Activity> activityStack;
    private static ScreenManager instance;
   
    private ScreenManager()
    {
    }
    
    /**
     * Get unique instance
     */
    public static ScreenManager getScreenManager()
    {
	    // If instance is null, create instance
	    if (instance == null)
	    	instance = new ScreenManager();
	    
	    return instance;
    }
    
    /**
     * Pop activity
     * @return Activity
     */
    public Activity popActivity()
    {
	    // Returns null on an empty stack instead of letting Stack.pop throw EmptyStackException.
	    Activity activity = currentActivity();
	    if (activity != null)
	    {
	    	activity = activityStack.pop();
	    }
	    
	    return activity;
    }

    /**
     * Pop activity
     * @param activity
     */
    public void popActivity(Activity activity)
    {
    	// Removes by equals, so the first matching entry goes wherever it sits; the activity is
    	// not finished.
    	if (activity == null)
    		return;

   		if (activityStack.contains(activity)){
   			activityStack.remove(activity);
   		}
    }
    
    /**
     * Return top activity
     * @return Activity
     */
    public Activity currentActivity()
    {
	    Activity activity;
	    
	    // lastElement is the top of a Stack, the same element peek would return.
	    if (activityStack.isEmpty())
	   		activity = null;
	    else
	    	activity = activityStack.lastElement();  	
	    
	    return activity;
    }
    
    /**
     * Push activity
     * @param activity
     */
    @SuppressWarnings("unchecked")
    public void pushActivity(Activity activity)
    {
	    if (activityStack == null)
	    {
	    	// Created on the first push; the raw type is why the unchecked warning is suppressed.
	    	activityStack = new Stack();
	    }
	    
	    activityStack.add(activity);
    }
    
    /**
     * Clear all except the activity specified
     * @param cls
     */
    @SuppressWarnings("unchecked")
    public void popAllActivityExceptOne(Class cls)
    {
	    // Pops from the top until an activity of exactly class cls is on top (subclasses do not
	    // match) or the stack is empty; popped activities are not finished.
	    while(true)
	    {
		    Activity activity = currentActivity();
		    if (activity == null)
		    	break;
	
		    if (activity.getClass().equals(cls) )
		    	break;
	
		    popActivity(activity);
	    }
    }
    
    /**
     * Close all the Activity
     */
    public void CloseAllActivity()
    {
    	if (activityStack == null)
		    return;
    	
	    while (true)
	    {
		    Activity activity = currentActivity();
		    if (activity == null)
		    	break;
	
		    // Pops and finishes each activity from top to bottom, leaving the stack empty.
		    popActivity().finish();
	    }
    }
    
    /**
     * Clear all activity and refresh activity stack
     */
    public void PopAllActivity()
    {
    	if (activityStack == null)
		    return;
    	
	    while (true)
	    {
		    Activity activity = currentActivity();
		    if (activity == null)
		    	break;
	
		    // Same walk as CloseAllActivity but without finish, so the activities stay alive and
		    // only the stack is emptied.
		    popActivity();
	    }
    }
    
    /**
     * Close all except the top activity
     */
    @SuppressWarnings("unchecked")
    public void CloseAllActivityExceptTopActivity()
    {
    	if (activityStack == null)
		    return;
	
	    boolean bFirst = true;
	    Activity topActivity = null;
	    while (true)
	    {
		    Activity activity = currentActivity();
		    if (activity == null)
		    	break;
	
		    // Example: with A, B, C and C on top, C is kept, B and then A are finished, and C is
		    // pushed back as the only entry.
		    activity = popActivity();
		    if (bFirst)
		    {
		    	topActivity = activity;
		    	bFirst = false;
		    }
		    else
		    {
		    	activity.finish();
		    }
	    }
	
	    pushActivity(topActivity);
    }
    
    /**
     * Close second activity on the stack
     */
    @SuppressWarnings("unchecked")
    public void CloseSecondActivityOnStack()
    {
    	if (activityStack == null)
		    return;
    	
	    int index = 0;
	    Activity topActivity = null;
	    while (true)
	    {
		    Activity activity = currentActivity();
		    if (activity == null)
		    	break;
	
		    // index counts pops: 1 is the top, kept aside; 2 is the one below it, finished, after
		    // which the loop stops. With a single entry it is popped and pushed back unchanged.
		    index++;
		    activity = popActivity();
		    if (index == 1)
		    	topActivity = activity;
		    if (index == 2)
		    {
		    	activity.finish();
		    	break;
		    }
	    }
	
	    if (topActivity != null)
	    	pushActivity(topActivity);
    }
    
    /**
     * Close top activity on the stack
     */
    public void CloseTopActivityOnStack()
    {
    	if (activityStack == null)
		    return;

    	Activity activity = currentActivity();
	    if (activity == null)
	    	return;
	
	    // Finishes only the top activity; the entries below stay untouched.
	    popActivity().finish();	 
    }

    /**
     * Swap top two activities on the stack
     */
    @SuppressWarnings("unchecked")
	public void SwapTopTwoActivityOnStack()
    {
	    if(activityStack == null || activityStack.size() < 2)
	    	return;
	
	    Activity firstActivity = null;
	    Activity secondActivity = null;
	    
	    for(int i=0; i < 2; i++)
	    {
		    Activity activity = currentActivity();
		    if (activity == null)
		    	return;
	
		    activity = popActivity();
		    if (i == 0)
		    	firstActivity = activity;
		    else if (i == 1)
		    	secondActivity = activity;
	    }
	
	    // Pushing the former top first leaves the former second on top: A, B with B on top becomes
	    // B, A with A on top.
	    activityStack.push(firstActivity);
	    activityStack.push(secondActivity);
    }
 	
}
