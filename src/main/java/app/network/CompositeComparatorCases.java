/*
 * Orders pairs of objects, and what the comparator field holds depends on kind: a list of order-by
 * entries for kind 2, a plain Comparator for kind 3, and a rank function, another
 * CompositeComparator, a DataBase or a selector for the other cases. Each case casts both
 * arguments to its own item type, so items of any other type fail with ClassCastException. Cases
 * 1, 3 and 4 break ties with a second key.
 */
package app.network;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import data.DataBase;

import g1.n_2;

import N3.u_2;

import p4.j0;

import R3.j_2;
import R3.k_2;
import R3.o_2;

import ranking.RankFunction;

import results.ResultWriter;

import u3.b_2;

import Z0.E_2;

/**
 * The parts of CompositeComparator that nothing constructs, moved here unchanged: the constructors of kinds 2 (a
 * Firestore order-by list) and 3, and the compare cases 1 to 6 (ranked items, Firestore documents, layout nodes, a
 * database key, result writers), whose types the build lacks. Kind 0 (the Bluetooth list's order: paired first, then
 * the stronger signal) stays in CompositeComparator. Out of the build.
 */
final class CompositeComparatorCases {
   /**
    * Kind 3: compare asks this comparator first and breaks its ties on the items' c fields.
    */
   public CompositeComparator(Comparator comparator) {
      this.kind = 3;
      this.comparator = comparator;
   }

   /**
    * Kind 2 keeps the list itself as its comparator. An empty list, or a list with no entry whose
    * path b equals j_2.b, throws IllegalArgumentException.
    */
   public CompositeComparator(List orderBys) {
      this.kind = 2;
      Iterator iterator = orderBys.iterator();

      // At least one ordering has to be on the document key.
      boolean hasKeyOrdering;
      while (true) {
         hasKeyOrdering = false;
         nextOrder:
         while (iterator.hasNext()) {
            u_2 orderBy = (u_2)iterator.next();
            // Once a key entry has been seen, the later entries skip the path check and the flag
            // stays true.
            if (!hasKeyOrdering) {
               j_2 keyPath = j_2.b;
               j_2 path = orderBy.b;
               if (!path.equals(keyPath)) {
                  continue nextOrder;
               }
            }

            hasKeyOrdering = true;
         }

         if (hasKeyOrdering) {
            this.comparator = orderBys;
            return;
         }

         throw new IllegalArgumentException("QueryComparator needs to have a key ordering");
      }
   }

   public final int compare(Object first, Object second) {
      switch (this.kind) {
         case 1: {
            RankFunction rankFunction = (RankFunction)this.comparator;
            // For example, ranks 3 and 5 give -2. Equal ranks fall back to the class names, so two
            // items of the same class compare as equal.
            int firstRank = rankFunction.rank(first);
            int result = firstRank - rankFunction.rank(second);
            if (result == 0) {
               String className = first.getClass().getName();
               result = className.compareTo(second.getClass().getName());
            }

            return result;
         }
         case 2: {
            k_2 firstDocument = (k_2)first;
            k_2 secondDocument = (k_2)second;
            Iterator iterator = ((List)this.comparator).iterator();

            int result;
            // Entries are tried in list order, and the first nonzero product decides, so earlier
            // entries take priority. If every entry ties, or the list is empty, the result is 0.
            do {
               boolean hasNext = iterator.hasNext();
               result = 0;
               if (!hasNext) {
                  return result;
               }

               u_2 orderBy = (u_2)iterator.next();
               j_2 keyPath = j_2.b;
               j_2 field = orderBy.b;
               boolean byKey = field.equals(keyPath);
               int direction = orderBy.a;
               int modifier;
               int comparison;
               // Key entries compare the documents' a fields. Every other entry compares the
               // values that each document's e gives for that field.
               if (byKey) {
                  modifier = A.e_2.a(direction);
                  comparison = firstDocument.a.a(secondDocument.a);
               } else {
                  j0 firstValue = firstDocument.e.f(field);
                  j0 secondValue = secondDocument.e.f(field);
                  c3.e_2.w(firstValue != null && secondValue != null, "Trying to compare documents on fields that don't exist.");
                  modifier = A.e_2.a(direction);
                  comparison = o_2.b(firstValue, secondValue);
               }

               // The comparison is scaled by the factor computed from the entry's direction before
               // the zero test.
               result = comparison * modifier;
            } while (result == 0);

            return result;
         }
         case 3: {
            int result = ((Comparator)this.comparator).compare(first, second);
            if (result == 0) {
               E_2 firstNode = ((n_2)first).c;
               E_2 secondNode = ((n_2)second).c;
               result = E_2.y0.compare(firstNode, secondNode);
            }

            return result;
         }
         case 4: {
            // The wrapped CompositeComparator decides first. On a tie, the items' integer g fields
            // are boxed and passed to b_2.j.
            int result = ((CompositeComparator)this.comparator).compare(first, second);
            if (result == 0) {
               result = b_2.j(Integer.valueOf(((n_2)first).g), Integer.valueOf(((n_2)second).g));
            }

            return result;
         }
         case 5: {
            // Both arguments must be Numbers. They are ordered by the key the database gives for
            // each value, not by the value itself.
            long firstValue = ((Number)first).longValue();
            DataBase dataBase = (DataBase)this.comparator;
            return b_2.j(dataBase.keyOf(firstValue), dataBase.keyOf(((Number)second).longValue()));
         }
         default: {
            // Any kind not handled above lands here. Both writers pass through m5.j_2.b, and then
            // the text of the selector's i result decides the order.
            ResultWriter firstWriter = (ResultWriter)first;
            m5.j_2.b(firstWriter);
            l5.k_2 selector = (l5.k_2)this.comparator;
            String firstKey = selector.i(firstWriter).toString();
            ResultWriter secondWriter = (ResultWriter)second;
            m5.j_2.b(secondWriter);
            return b_2.j(firstKey, selector.i(secondWriter).toString());
         }
      }
   }
}
