// Stand-in for AdAm's ad error (ad service, not rebuilt).
package net.daum.adam.publisher.impl;

public class AdError {
}
