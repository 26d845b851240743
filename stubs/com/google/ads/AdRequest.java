// Stand-in for AdMob.
package com.google.ads;

public class AdRequest
{
    public enum ErrorCode { INVALID_REQUEST }
}
