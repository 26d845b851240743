// Stand-in for the AIR runtime.
package com.adobe.fre;

public class FREObject
{
    private final Object value;

    private FREObject(Object value) { this.value = value; }

    public static FREObject newObject(String value) { return new FREObject(value); }
    public static FREObject newObject(int value) { return new FREObject(value); }
    public static FREObject newObject(boolean value) { return new FREObject(value); }

    /**
     * Plain casts here throw ClassCastException, where AIR throws FRETypeMismatchException.
     */
    public String getAsString() throws Exception { return (String) value; }
    public int getAsInt() throws Exception { return (Integer) value; }
    public boolean getAsBool() throws Exception { return (Boolean) value; }
}
