package org.pf.tools.cda.util;

public class StringUtil extends org.pf.text.StringUtil
{
 private static StringUtil soleInstance = new StringUtil();

 public static StringUtil instance()
 { return soleInstance; }
 private StringUtil()
 { }

 /**
  * reduces a string that consists of parts separated by the separator. if the string
  * is longer than maxLen, leading parts are replaced by the gap and as many trailing
  * parts as fit are kept. the string is returned unchanged if it is not longer than maxLen.
  * @param aString string to reduce
  * @param maxLen max length for string
  * @param separator separator separating sections
  * @param gap string substitute for the removed parts
  * @param keepFirst if true, the first part is kept in front of the gap
  * @return the reduced string or the original string if no reduction was necessary
  */
 public String reduceStringLength(String aString, int maxLen, String separator, String gap, boolean keepFirst)
 {
  String  result = aString;
  // a null aString throws NullPointerException here.
  if (result.length()>maxLen)
  {
   StringBuffer  buf = new StringBuffer(maxLen);
   String[]      parts = parts(result, separator);
   int           startIndex = 0;
   int           len = 0;
   
   if (keepFirst)
   {
    buf.append(parts[0]);
    ++startIndex;
   }
   buf.append(gap);
   len = buf.length();
   int           index = parts.length-1;
   // walks back from the last part, adding each part's length and its separator's until
   // maxLen is passed or startIndex is hit.
   while (index>startIndex && len<maxLen)
   {
    len += separator.length()+parts[index].length();
    if (len<=maxLen)
     --index;
   }
   // index+1 drops the part that passed maxLen; min keeps at least the last part. For parts
   // [a,b,c,d,e], gap "..." and maxLen 7 with keepFirst, the result is "a.../e".
   index = Math.min(index+1, parts.length-1);
   for (int i = index; i<parts.length; ++i)
   {
    buf.append(separator);
    buf.append(parts[i]);
   }
   result = buf.toString();
  }
  return result;
 }
}
