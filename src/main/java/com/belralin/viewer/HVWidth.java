/*
 * Mutable holder for a single int width that methods can update.
 */
package com.belralin.viewer;

public class HVWidth
{
    public int width;

    public HVWidth()
    {
    }

    public HVWidth(int i)
    {
        width = i;
    }
}
