/*
 * Holds two int arrays of resource ids, each filled once at class load. iconIds has eight
 * consecutive values; attrIds has ten values in ascending order.
 */
package app.resources;

public abstract class ResourceIds {
   public static final int[] iconIds;
   public static final int[] attrIds;

   static {
      iconIds = new int[]{
         2130837632,
         2130837633,
         2130837634,
         2130837635,
         2130837636,
         2130837637,
         2130837638,
         2130837639
      };
      attrIds = new int[]{
         16844082,
         16844083,
         16844095,
         16844143,
         16844144,
         2130837630,
         2130837640,
         2130837641,
         2130837642,
         2130837783
      };
   }
}
