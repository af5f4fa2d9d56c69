/*
 * Singleton of the inherited collection helpers; the private constructor makes instance() the only
 * access.
 */
package org.pf.tools.cda.util;

public class CollectionUtil extends org.pf.util.CollectionUtil
{
 private static CollectionUtil soleInstance = new CollectionUtil();

 public static CollectionUtil instance()
 { return soleInstance; }
 private CollectionUtil()
 { }
}
