/*
 * Adapts a single two-argument callback to many call sites, choosing the behaviour by the integer
 * kind and the one captured object. Most kinds take a composer and an Integer flag word and either
 * render text from the captured object through a3_2.b or hand the captured object to another
 * composable. Kinds 6 and 7 search a CharSequence from a start index for the captured delimiters
 * and return a (start, length) pair or null. Kind 5 forwards a chip and topic to a ChatViewModel,
 * and the default kind checks one coroutine context element against a captured collector's
 * context, throwing on emission from a foreign coroutine.
 */
package app.bridge;

import java.util.Iterator;
import java.util.List;

import app.account.FeatureItem;
import app.account.OnboardingUi;
import app.ai.ChatTopic;
import app.ai.PromptOption;
import app.chat.handler.ChatItem;
import app.chat.handler.ChatViewModel;
import app.history.HistoryEntry;
import app.network.NetworkState;
import app.speech.SpeechEntry;
import app.voice.MenuOption;
import app.voice.ModeOption;
import app.voice2.VoiceWidgets;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

public final class DispatchLambda implements q5.n_2 {
    /**
     * Selects the case in invoke; kinds 0 to 13 have explicit cases and any other value falls to
     * the context check.
     */
    public final int kind;
    /**
     * Holds the single object each case casts to its own type, so the kind and the captured object
     * must be paired correctly at construction.
     */
    public final Object captured;

    /**
     * The middle int is accepted but never stored, so this constructor differs from the other only
     * in argument order.
     */
    public DispatchLambda(Object captured, int ignored, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    public DispatchLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 7 assigns this, holding the (position, delimiter) pair of the first delimiter
        // match before it is turned into a (position, length) pair.
        c5.i_2 matched = null;
        String matchedDelimiter;
        switch (this.kind) {
            case 0:
                s0.o_2 $composer = (s0.o_2) obj;
                // The text is emitted unless the low two bits of the flag word equal 2 and
                // $composer.B() returns true, in which case P() is called instead; the same test
                // guards kinds 1, 2, 4, 8, 10 and 13.
                if (((((Integer) obj2).intValue() & 3) == 2 && $composer.B()) ? false : true) {
                    a3_2.b(((MenuOption) this.captured).label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                } else {
                    $composer.P();
                }
                return c5.u_2.a;
            case 1:
                s0.o_2 $composer2 = (s0.o_2) obj;
                if (((((Integer) obj2).intValue() & 3) == 2 && $composer2.B()) ? false : true) {
                    a3_2.b(((ModeOption) this.captured).label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 0, 0, 131070);
                } else {
                    $composer2.P();
                }
                return c5.u_2.a;
            case 2:
                s0.o_2 $composer3 = (s0.o_2) obj;
                if (((((Integer) obj2).intValue() & 3) == 2 && $composer3.B()) ? false : true) {
                    // The captured object is itself a two-argument callback called with an Arabic
                    // and an English string, and its String result is used as the label.
                    a3_2.b((String) ((q5.n_2) this.captured).invoke("حسابي", "My account"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer3, 0, 0, 131070);
                } else {
                    $composer3.P();
                }
                return c5.u_2.a;
            case 3:
                s0.o_2 $composer4 = (s0.o_2) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only unboxed, which throws on null, and is not passed
                // on; a fixed value built from s0.d_2.W(1) is passed instead, as in kinds 9, 11
                // and 12.
                OnboardingUi.FeatureCard((FeatureItem) this.captured, $composer4, s0.d_2.W(1));
                return c5.u_2.a;
            case 4:
                s0.o_2 $composer5 = (s0.o_2) obj;
                if (((((Integer) obj2).intValue() & 3) == 2 && $composer5.B()) ? false : true) {
                    a3_2.b(((PromptOption) this.captured).text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer5, 0, 0, 131070);
                } else {
                    $composer5.P();
                }
                return c5.u_2.a;
            case 5:
                String chip = (String) obj;
                ChatTopic topic = (ChatTopic) obj2;
                r5.j_2.e("example", chip);
                ((ChatViewModel) this.captured).sendMessage(topic, chip);
                return c5.u_2.a;
            case 6:
                CharSequence charSequence = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                r5.j_2.e("$this$DelimitedRangesSequence", charSequence);
                // The captured object must be a char array; a negative result means no match and
                // yields null, otherwise the match length is fixed at 1 because each delimiter is
                // a single character.
                final int foundIndex = L6.l_2.z0(charSequence, (char[]) this.captured, startIndex, false);
                return foundIndex < 0 ? null : new c5.i_2(Integer.valueOf(foundIndex), 1);
            case 7:
                CharSequence sequence = (CharSequence) obj;
                int startIndex2 = ((Integer) obj2).intValue();
                r5.j_2.e("$this$DelimitedRangesSequence", sequence);
                final List list = (List) this.captured;
                // With exactly one delimiter the search is delegated to L6.l_2.y0; with several,
                // every position is scanned and the delimiters are tried in list order at each
                // one.
                if (list.size() == 1) {
                    String str = (String) d5.n_2.E0(list);
                    int foundIndex2 = L6.l_2.y0(sequence, str, startIndex2, false, 4);
                    matched = foundIndex2 < 0 ? null : new c5.i_2(Integer.valueOf(foundIndex2), str);
                } else {
                    // A negative start is clamped to 0, so a start of -3 begins scanning at
                    // position 0.
                    int collectionSize = startIndex2 < 0 ? 0 : startIndex2;
                    w5.d_2 indices = new w5.d_2(collectionSize, sequence.length(), 1);
                    int index = indices.d;
                    int first = indices.b;
                    if (sequence instanceof String) {
                        // The scan runs only when the step stored in d can reach the bound stored
                        // in b from the start position; otherwise matched stays null.
                        if ((index > 0 && collectionSize <= first) || (index < 0 && first <= collectionSize)) {
                            while (true) {
                                Iterator it = list.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        matchedDelimiter = null;
                                        break;
                                    }
                                    String delimiter = (String) it.next();
                                    String text = (String) sequence;
                                    // For String input the comparison goes through L6.s_2.g0; for
                                    // any other CharSequence the loop below uses L6.l_2.H0 with
                                    // the same arguments reordered.
                                    if (L6.s_2.g0(0, collectionSize, delimiter.length(), delimiter, text, false)) {
                                        matchedDelimiter = delimiter;
                                        break;
                                    }
                                }
                                // At a given position the first delimiter in list order wins, so
                                // with delimiters "ab" and "abc" on "abcd" from 0, "ab" is
                                // returned even though "abc" also matches there.
                                if (matchedDelimiter != null) {
                                    matched = new c5.i_2(Integer.valueOf(collectionSize), matchedDelimiter);
                                    break;
                                }
                                // The loop stops on reaching the bound exactly, which works only
                                // because the step moves the position toward that bound one stride
                                // at a time.
                                if (collectionSize == first) {
                                    break;
                                }
                                collectionSize += index;
                            }
                        }
                    } else if ((index <= 0 || collectionSize > first) && (index >= 0 || first > collectionSize)) {
                        matched = null;
                    } else {
                        while (true) {
                            Iterator it3 = list.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    matchedDelimiter = null;
                                    break;
                                }
                                String delimiter2 = (String) it3.next();
                                if (L6.l_2.H0(delimiter2, 0, sequence, collectionSize, delimiter2.length(), false)) {
                                    matchedDelimiter = delimiter2;
                                    break;
                                }
                            }
                            if (matchedDelimiter != null) {
                                matched = new c5.i_2(Integer.valueOf(collectionSize), matchedDelimiter);
                                break;
                            }
                            if (collectionSize == first) {
                                break;
                            }
                            collectionSize += index;
                        }
                    }
                }
                if (matched != null) {
                    // The delimiter string is replaced by its length, so a match of "ab" at 5 is
                    // returned as the pair (5, 2).
                    return new c5.i_2(matched.a, Integer.valueOf(((String) matched.b).length()));
                }
                return null;
            case 8:
                s0.o_2 $composer6 = (s0.o_2) obj;
                if (((((Integer) obj2).intValue() & 3) == 2 && $composer6.B()) ? false : true) {
                    // Unlike the other text cases, this passes a modifier built from E0.n_2.a with
                    // 14 and 10 and a value read from the composer under j3_2.a, so its int
                    // arguments 48 and 65532 differ from the usual 0 and 131070.
                    a3_2.b(((HistoryEntry) this.captured).title, androidx.compose.foundation.layout.b_2.j(E0.n_2.a, 14, 10), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) $composer6.k(j3_2.a)).j, $composer6, 48, 0, 65532);
                } else {
                    $composer6.P();
                }
                return c5.u_2.a;
            case 9:
                s0.o_2 $composer7 = (s0.o_2) obj;
                ((Integer) obj2).getClass();
                g3.d_2.e((SpeechEntry) this.captured, $composer7, s0.d_2.W(1));
                return c5.u_2.a;
            case 10:
                s0.o_2 $composer8 = (s0.o_2) obj;
                if (((((Integer) obj2).intValue() & 3) == 2 && $composer8.B()) ? false : true) {
                    a3_2.b(((NetworkState) this.captured).title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer8, 0, 0, 131070);
                } else {
                    $composer8.P();
                }
                return c5.u_2.a;
            case 11:
                s0.o_2 $composer9 = (s0.o_2) obj;
                ((Integer) obj2).getClass();
                VoiceWidgets.Content((E0.q_2) this.captured, $composer9, s0.d_2.W(1));
                return c5.u_2.a;
            case 12:
                s0.o_2 $composer10 = (s0.o_2) obj;
                ((Integer) obj2).getClass();
                com.google.android.gms.internal.play_billing.L0_2.d((ChatItem) this.captured, $composer10, s0.d_2.W(1));
                return c5.u_2.a;
            case 13:
                s0.o_2 $composer11 = (s0.o_2) obj;
                if (((((Integer) obj2).intValue() & 3) == 2 && $composer11.B()) ? false : true) {
                    a3_2.b(((AppListing) this.captured).title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer11, 0, 0, 131070);
                } else {
                    $composer11.P();
                }
                return c5.u_2.a;
            default:
                // Default kind: obj is a running count and obj2 one context element; the captured
                // collector's context is looked up with the same key.
                int index2 = ((Integer) obj).intValue();
                g5.f_2 element2 = (g5.f_2) obj2;
                g5.g_2 key = element2.getKey();
                g5.f_2 collectedContext = ((Q6.y_2) this.captured).b.D(key);
                // Elements whose key is not M6.r_2.b must be the identical instance in the
                // collector's context to be counted; any difference returns Integer.MIN_VALUE.
                if (key != M6.r_2.b) {
                    if (element2 == collectedContext) {
                        return Integer.valueOf(index2 + 1);
                    }
                } else {
                    M6.U_2 parent = (M6.U_2) collectedContext;
                    M6.U_2 child = (M6.U_2) element2;
                    // walk up the job hierarchy until the collecting coroutine is reached
                    while (true) {
                        // Reaching null ends the walk with no match, so the check below throws
                        // unless the expected parent is also null.
                        if (child == null) {
                            child = null;
                            break;
                        }
                        if (child == parent) {
                            break;
                        }
                        // The walk can only climb through R6.q_2 scopes; any other child stops it
                        // where it is, so a direct child that is not the parent fails the check.
                        if (!(child instanceof R6.q_2)) {
                            break;
                        }
                        R6.q_2 scope = (R6.q_2) child;
                        // The parent is read through the field accessor M6.b0_2.b; a scope with no
                        // recorded job ends the walk with null.
                        M6.j_2 job = (M6.j_2) M6.b0_2.b.get(scope);
                        if (job != null) {
                            child = job.getParent();
                        } else {
                            child = null;
                        }
                    }
                    if (child != parent) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + child + ", expected child of " + parent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The count is incremented only when there is a parent; both null leaves it
                    // unchanged.
                    return parent != null ? Integer.valueOf(index2 + 1) : index2;
                }
                return Integer.MIN_VALUE;
        }
    }
}
