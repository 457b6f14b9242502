/*
 * Computes the prefixed log tag once at class load, passes it with its source expression to j_2.d,
 * then stores it in TAG.
 */
package app.constraints;

import androidx.work.Logger;

import m5.j_2;

public abstract class WorkerTags {
   public static final String TAG;

   static {
      String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
      j_2.d("tagWithPrefix(\"ConstraintTrkngWrkr\")", tag);
      TAG = tag;
   }
}
