/*
 * Routes three-argument calls to one of three ChatViewModel actions, choosing by kind, with the
 * view model taken from the receiver field b. Kind 0 rebuilds a named routine from text lines and
 * replaces any routine with the old name or the same normalized name, then stores and saves the
 * new list. Kind 1 launches DelayedSaveLambda with a number and two strings. Any other kind
 * upserts a memory entry and then refreshes the memories.
 */
package app.account;

import app.ai.Routine;
import app.ai.RoutineKeys;
import app.ai.RoutineParser;
import app.ai.RoutineStep;
import app.chat.handler.ChatViewModel;
import app.chat.handler.DelayedSaveLambda;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class ScheduleUpdater extends r5.h_2 implements q5.o_2 {
    public final int kind;

    /**
     * kind is stored apart from the superclass fields, and only the switch in f reads it.
     */
    public ScheduleUpdater(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                // obj is the routine's previous name and is compared as given, while obj2 is the
                // new name that gets stored.
                String oldName = (String) obj;
                String newName = (String) obj2;
                List list = (List) obj3;
                r5.j_2.e("p1", newName);
                r5.j_2.e("p2", list);
                ChatViewModel chatViewModel = (ChatViewModel) this.b;
                chatViewModel.getClass();
                String routineName = L6.l_2.V0(newName).toString();
                // Accepts one or two digits, a colon and two digits: "7:05" and "07:30" match,
                // while "7:5" and "123:45" do not.
                Pattern timePattern = Pattern.compile("\\d{1,2}:\\d{2}");
                r5.j_2.d("compile(...)", timePattern);
                ArrayList steps = new ArrayList();
                Iterator it = list.iterator();
                // Each line is either "time|text" or plain text
                while (it.hasNext()) {
                    String line = L6.l_2.V0((String) it.next()).toString();
                    RoutineStep routineStep;
                    // Empty lines produce no step.
                    if (line.length() == 0) {
                        routineStep = null;
                    } else {
                        List parts = L6.l_2.M0(line, new String[]{"|"}, 2);
                        String timePart = L6.l_2.V0((String) parts.get(0)).toString();
                        String textPart = parts.size() == 2 ? L6.l_2.V0((String) parts.get(1)).toString() : "";
                        routineStep = null;
                        // A timed step needs exactly two parts, a matching time and non-empty
                        // text; otherwise the whole line is kept as an untimed step, so "10:00|"
                        // becomes text with a null time.
                        if (parts.size() == 2) {
                            r5.j_2.e("input", timePart);
                            if (timePattern.matcher(timePart).matches() && textPart.length() > 0) {
                                routineStep = new RoutineStep(textPart, timePart);
                            }
                        }
                        if (routineStep == null) {
                            routineStep = new RoutineStep(line, null);
                        }
                    }
                    if (routineStep != null) {
                        steps.add(routineStep);
                    }
                }
                List lastSteps = d5.n_2.L0(10, steps);
                // An empty name or no steps leaves the stored routines untouched, so blank input
                // cannot wipe an entry.
                if (routineName.length() != 0 && !lastSteps.isEmpty()) {
                    L6.j_2 matcher = RoutineParser.matcher;
                    String normalizedName = RoutineKeys.normalizeKey(routineName);
                    P6.M_2 routines = chatViewModel.routinesState;
                    Object value = routines.getValue();
                    ArrayList kept = new ArrayList();
                    for (Object item : (Iterable) value) {
                        Routine routine = (Routine) item;
                        // A routine is dropped if it has the old name or if its normalized name
                        // equals the new one, so renaming onto an existing name replaces that
                        // entry rather than adding a duplicate.
                        if (!r5.j_2.a(routine.name, oldName) && !r5.j_2.a(RoutineKeys.normalizeKey(routine.name), normalizedName)) {
                            kept.add(item);
                        }
                    }
                    ArrayList updated = d5.n_2.D0(kept, new Routine(routineName, lastSteps));
                    // The new list is written to the state before it is saved to preferences, so
                    // readers of the state see it even if the save fails.
                    routines.k(null, updated);
                    chatViewModel.routinePrefs.save(updated);
                }
                return c5.u_2.a;
            }
            case 1: {
                long longValue = ((Number) obj).longValue();
                String str = (String) obj2;
                String str2 = (String) obj3;
                r5.j_2.e("p1", str);
                r5.j_2.e("p2", str2);
                ChatViewModel chatViewModel = (ChatViewModel) this.b;
                chatViewModel.getClass();
                // The work runs in the coroutine that M6.w.r starts, so this call returns before
                // the save happens.
                M6.w.r(androidx.lifecycle.X_2.h(chatViewModel), null, new DelayedSaveLambda(chatViewModel, longValue, str, str2, null), 3);
                return c5.u_2.a;
            }
            default: {
                String str = (String) obj;
                String str2 = (String) obj2;
                String str3 = (String) obj3;
                r5.j_2.e("p0", str);
                r5.j_2.e("p2", str3);
                ChatViewModel chatViewModel = (ChatViewModel) this.b;
                chatViewModel.getClass();
                // The refresh runs after the upsert, so the reloaded memories include the new
                // entry.
                chatViewModel.memoryStore.upsert(str, str2, str3);
                chatViewModel.refreshMemories();
                return c5.u_2.a;
            }
        }
    }
}
