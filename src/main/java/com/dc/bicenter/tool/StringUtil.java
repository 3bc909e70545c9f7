/*
 * String helpers, mainly a length-prefixed format that packs a list of strings into one string and
 * back. The packing methods write "$count$headerLength$", then each item's length followed by "$",
 * then all items joined. stringToArray reads that header to slice the items out, and isWrapped
 * checks that a header is consistent before text is treated as packed. The rest are separate
 * helpers for regex matching, padding, line handling, sorting, UUID text and line-ending
 * conversion.
 */
package com.dc.bicenter.tool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A utility class for string manipulations.
 */
public class StringUtil {
    /**
     * Separator in the packed header; it is a regex anchor, so splits on it escape it with a
     * backslash.
     */
    private static final String FLAG = "$";
    /**
     * Number of "$" signs in "$n$h$", and also the index of the first item length after splitting,
     * where index 0 is the empty text before the leading "$", 1 the count and 2 the header length.
     */
    private static final int HEADER_FIELD_CNT = 3;

    /**
     * convert array of strings into one string.
     * @param list list of string
     */
    public static String arrayToString(List<String> list) {
        // An empty list packs to "", which stringToArray turns back into an empty array.
        if (list.size() <= 0) return "";

        // The header length counts each length field with its "$", the three "$" around count and
        // header length, and the count's digits, but not the header length's own digits, so it can
        // be worked out first. Example: ["ab","c"] gives "2$1$" (4) + 3 + 1 = 8 and the packed
        // text "$2$8$2$1$abc".
        int headerLength = 0;
        {
            String str = "";
            for (int i = 0; i < list.size(); i++) {
                str += list.get(i).length();
                str += FLAG;
            }
            String dataCountStr = list.size() + "";
            headerLength = str.length() + HEADER_FIELD_CNT + dataCountStr.length();
        }

        String str = FLAG + list.size() + FLAG + headerLength + FLAG;
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i).length();
            str += FLAG;
        }
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i);
        }
        return str;
    }

    /**
    * convert array of strings into one string with descending order.
    * @param list list of string
    */
   public static String arrayDesToString(List<String> list) {
      // Same format, but items are written from last to first, so stringToArray returns them in
      // reverse list order.
      if (list.size() <= 0) return "";

      int headerLength = 0;
      {
          String str = "";
         for (int i = list.size() - 1; i >= 0; i--) {
            str += list.get(i).length();
            str += FLAG;
         }
         String dataCountStr = list.size() + "";
         headerLength = str.length() + HEADER_FIELD_CNT + dataCountStr.length();
      }

      String str = FLAG + list.size() + FLAG + headerLength + FLAG;
      for (int i = list.size() - 1; i >= 0; i--) {
         str += list.get(i).length();
         str += FLAG;
      }
      for (int i = list.size() - 1; i >= 0; i--) {
         str += list.get(i);
      }
      return str;
   }

    /**
     * convert array of strings into one string.
     * @param array array of string
     */
    public static String arrayToString(String[] array) {
        // Same packing as the List version; a null element throws NullPointerException at
        // length().
        if (array.length <= 0) return "";

        int headerLength = 0;
        {
            String str = "";
            for (int i = 0; i < array.length; i++) {
                str += array[i].length();
                str += FLAG;
            }
            String dataCountStr = array.length + "";
            headerLength = str.length() + HEADER_FIELD_CNT + dataCountStr.length();
        }

        String str = FLAG + array.length + FLAG + headerLength + FLAG;
        for (int i = 0; i < array.length; i++) {
            str += array[i].length();
            str += FLAG;
        }
        for (int i = 0; i < array.length; i++) {
            str += array[i];
        }
        return str;
    }

    /**
     * convert one string into array strings.
     * @param str the string to be converted.
     */
    public static String[] stringToArray(String str) {
        // Null or "" gives an empty array. A string that is not wrapped is returned as a single
        // element.
        if (isNullOrBlank(str)) {
            return new String[0];
        }

        List<String> list = new ArrayList<String>();
        if (isWrapped(str)) {
            // For "$2$8$2$1$abc" the split gives "", "2", "8", "2", "1", "abc".
            String[] header = str.split("\\" + FLAG);
            int dataCounts = Integer.parseInt(header[1]);
            // Data starts after the header length plus its own digits: 8 + 1 = 9 in the example,
            // from where "ab" and then "c" are sliced.
            int offset = Integer.parseInt(header[2]) + header[2].length();

            for (int i = 1; i <= dataCounts; i++) {
                int length = Integer.parseInt(header[2 + i]);
                // When a slice would reach or pass the end of the text, the rest of the text is
                // taken instead.
                if(offset + length < str.length()) {
                    list.add(str.substring(offset, offset + length));
                } else {
                    list.add(str.substring(offset));
                }

                offset += length;
            }
        } else {
            list.add(str);
        }

        return list.toArray(new String[list.size()]);
    }
    
    /**
     * check if the string represents an wrapped list of strings.
     * @param str
     */
    public static boolean isWrapped(String str) {
        // Null or "" counts as wrapped, matching the empty string the packing methods return for
        // no items.
        if (isNullOrBlank(str)) {
            return true;
        }

        // Only text starting with "$" qualifies; count and header length are held to 1 to 9 digits
        // so the parseInt calls below stay within int range.
        if (str.substring(0, 1).equals(FLAG)) {
            String[] header = str.split("\\" + FLAG);
            // Text that only starts with "$" has no numeric count and header length.
            if (header.length < HEADER_FIELD_CNT || !header[1].matches("\\d{1,9}") || !header[2].matches("\\d{1,9}")) {
                return false;
            }
            int checkSum = 0;
            int i = 0;
            // Adds up the digits of each length field, stopping early if the split has fewer
            // fields than the count.
            for (i = HEADER_FIELD_CNT; i < HEADER_FIELD_CNT + Integer.parseInt(header[1]) && i < header.length; i++) {
                checkSum += header[i].length();
            }
            // Fails when fewer length fields are present than the count announces.
            if (i != Integer.parseInt(header[1]) + HEADER_FIELD_CNT) {
                return false;
            }

            // Recomputes the header length from the digits of all lengths, the three flags, the
            // count digits and one "$" per item; for "$2$8$2$1$abc" that is 2 + 3 + 1 + 2 = 8.
            if (checkSum + HEADER_FIELD_CNT + header[1].length() + Integer.parseInt(header[1]) 
                    == Integer.parseInt(header[2])) {
                return true;
            }
        }
        return false;
    }
    /**
     * Check if the string is null or blank
     * @param string the string to be checked
     */
    public static boolean isNullOrBlank(String string) {
        // Whitespace-only text is not treated as blank here.
        if(string == null || string.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Check if an object is null
     * @param obj the object to be checked
     */
    public static boolean isNull(Object obj) {
        if(obj == null) return true;
        return false;
    }
    
    /**
     * Get an universally unique identifier (UUID) with stripping hyphens of it.
     */
    public static final String getUUIDString() {
        // UUID.toString gives 36 characters in five groups, leaving 32 hex digits.
        UUID randomUuid = UUID.randomUUID();
        // "-" not needed
        String rtn = randomUuid.toString();
        rtn = rtn.replaceAll("-", "");
        return rtn;
    }

    /**
     * Get the stack trace of a throwable
    * @param e the throwable
    */
    public static String getErrorTraceString(Throwable e) {
        // Frames are appended with no separator, and the message and causes are not included.
        StackTraceElement ee[] = e.getStackTrace();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ee.length; i++) {
            sb.append(ee[i].toString());
        }
        return sb.toString();
    }

    /**
     * Format string in windows style 
     * @param str the string to be formatted
     */
    public static String toWindowFormat(String str) {
        // prev starts as a non-CR character so a leading LF is converted too; each LF not already
        // after a CR becomes CR LF, so "a\nb\r\nc" becomes "a\r\nb\r\nc" without doubling the
        // existing pair.
        char prev = 'a';
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (prev != 13 && str.charAt(i) == 10) {
                sb.append((char) 13);
                sb.append((char) 10);
            } else {
                sb.append(str.charAt(i));
            }
            prev = str.charAt(i);
        }
        return sb.toString();
    }

   /**
    * Returns the first match, or "" when there is none, so an empty match and no match look the
    * same.
    */
   public static  String grep(String srcStr, String regPattern) {
       Pattern pattern = Pattern.compile(regPattern);
       Matcher matcher = pattern.matcher(srcStr);
       if(!matcher.find()) {
           return "";
       }
       
       return matcher.group();
   }
   
   /**
    * Shared zero-length result for the greps methods when nothing matches.
    */
   final static String[] EMPTYSTRS = new String[0];
   
   /**
    * Collects every non-overlapping match in order; for example "[0-9]+" on "a12b3" gives "12" and
    * "3".
    */
   public static String[] greps(String srcStr, String regPattern) {
       Pattern pattern = Pattern.compile(regPattern);
       Matcher matcher = pattern.matcher(srcStr);
       ArrayList<String> array = new ArrayList<>();
       while(matcher.find()) {
           array.add(matcher.group());           
       }    
       
       if( array.size() > 0) {
           return array.toArray(new String[array.size()] );
       }
     
       return EMPTYSTRS;       
   }
   
   public static String[] greps(String srcStr, String regPattern, boolean ignoreCase, boolean multiLine) {
       Pattern pattern = null;
       // Without flags the plain compile is used; otherwise CASE_INSENSITIVE and MULTILINE are
       // combined as requested, the latter letting ^ and $ match at line breaks.
       if(ignoreCase!= true && multiLine != true) {
           pattern = Pattern.compile(regPattern);
       } else {
           int flag = 0;
           if(ignoreCase) {
               flag |= Pattern.CASE_INSENSITIVE;
           }
           if(multiLine) {
               flag |= Pattern.MULTILINE;
           }
           pattern = Pattern.compile(regPattern, flag);
       }
       
       Matcher matcher = pattern.matcher(srcStr);
       
       ArrayList<String> array = new ArrayList<>();
       while(matcher.find()) {
           array.add(matcher.group());
       }    
       
       if( array.size() > 0) {
           return array.toArray(new String[array.size()] );
       }
       
       return EMPTYSTRS;       
   }
   
   /**
    * A count of zero or less yields ""; each unit is one non-breaking-space entity.
    */
   public static String htmlBlank(int count) {
       StringBuilder sb = new StringBuilder();
       for(int i = 0; i < count; i++) {
           sb.append("&nbsp;");
       }
       return sb.toString();
   }
   
   public static String blank(int count) {
       StringBuilder sb = new StringBuilder();
       for(int i = 0; i < count; i++) {
           sb.append(" ");
       }
       return sb.toString();
   }
   
   /**
    * Splits only on LF, so CR LF text keeps a trailing CR on each line, and String.split drops
    * trailing empty lines.
    */
   public static String[] getLines(String str) {
       return  str.split("\n");
   }
   
   /**
    * Sorts in place, shortest first, with equal lengths in natural String order: ["bb","a","ab"]
    * becomes ["a","ab","bb"].
    */
   public static void sortStringsByLenth(String[] strs) {
       Arrays.sort(strs, new Comparator<String>(){
           public int compare(String s1, String s2) {
               if (s1.length() > s2.length()) {
                   return 1;
               } else if(s1.length() < s2.length()) {
                   return -1;
               } else {
                   return s1.compareTo(s2);
               }            
           }
       });
   }
   
   /**
    * Counts non-overlapping matches, so "aa" in "aaa" counts once.
    */
   public static int getSubNumber(String srcStr, String regPattern) {
       Pattern pattern = Pattern.compile(regPattern);
       Matcher matcher = pattern.matcher(srcStr);
       
       int count = 0;
       while(matcher.find()) { count++; }
       
       return count;
   }
}
