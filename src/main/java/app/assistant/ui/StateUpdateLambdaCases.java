package app.assistant.ui;

import app.assistant.AccountInfo;

/*
 * Case 0 of StateUpdateLambda (store the account, clear the flag), moved here unchanged: nothing in the tree constructs
 * it and its AccountInfo is not built. Case 3 (a Wi-Fi network chosen in the Bluetooth & Wi-Fi sheet) stays in
 * StateUpdateLambda. Not built.
 */
final class StateUpdateLambdaCases {
    Object invoke(int caseIndex, Object value, MutableState primary, MutableState secondary) {
        switch (caseIndex) {
            case 0:
                // The account is stored before secondary is cleared to false.
                primary.setValue((AccountInfo) value);
                secondary.setValue(Boolean.FALSE);
                return unit;
        }
        return null;
    }
}
