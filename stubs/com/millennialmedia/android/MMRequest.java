// Stand-in for Millennial Media's ad request (ad service, not rebuilt).
package com.millennialmedia.android;

public class MMRequest {
}
