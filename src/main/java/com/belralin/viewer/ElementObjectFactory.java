/*
 * Hands out HVElement instances by class name, reusing elements held in a pool vector before
 * creating new ones by reflection. objPtr walks the pool on each generate and reset rewinds it, so
 * pooled elements are handed out again in the same order. objInUse and objInPool are counters kept
 * by generate and drop, and are not derived from the vector's size.
 */
package com.belralin.viewer;

import java.util.Vector;

public class ElementObjectFactory
{
  private Vector objectPool;
  private int objInUse = 0;
  private int objInPool = 0;
  private int objPtr = 0;

  public ElementObjectFactory() {
    this.objectPool = new Vector();
  }

  /**
   * Needs the fully qualified class name and a public no-argument constructor; the result is cast
   * to HVElement.
   */
  private HVElement newObj(String name) throws ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    Class cls = Class.forName(name);
    return (HVElement)cls.newInstance();
  }

  public int checkPoolSize()
  {
    return this.objInPool;
  }

  public void clear() {
    if (this.objectPool != null)
      this.objectPool.clear();
  }

  public int countObjectInUse()
  {
    return this.objInUse;
  }

  /**
   * The element is always cleared, but the counters change only when the element is not already in
   * the pool vector.
   */
  public void drop(HVElement obj) {
    if (obj == null) {
      return;
    }
    obj.clear();
    if (!this.objectPool.contains(obj))
    {
      this.objInPool += 1;
      this.objInUse -= 1;
    }
  }

  /**
   * Any reflection failure returns null without touching the counters. Otherwise objInPool goes
   * down and objInUse goes up by one, whether the element came from the pool or was newly made.
   */
  public HVElement generate(String type)
  {
    HVElement t = null;
    if (this.objectPool.size() > this.objPtr) {
      t = (HVElement)this.objectPool.get(this.objPtr++);
    }
    else
      try {
        t = newObj(type);
      } catch (InstantiationException e) {
        return t;
      } catch (IllegalAccessException e) {
        return t;
      } catch (ClassNotFoundException e) {
        return t;
      }

    this.objInPool -= 1;
    this.objInUse += 1;
    return t;
  }

  public int getSize()
  {
    return this.objectPool.size();
  }

  public void reset() {
    this.objPtr = 0;
  }
}
