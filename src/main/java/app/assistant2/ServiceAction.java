/*
 * Turns a VoiceWakeController call into an Action: kind 0 ends the listening session, and any
 * other kind starts the recognizer again.
 */
package app.assistant2;

import app.functions.Action;

public final class ServiceAction implements Action {
    public final int kind;
    public final VoiceWakeController service;

    public ServiceAction(VoiceWakeController service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        X4.u_2 unit = X4.u_2.a;
        VoiceWakeController controller = this.service;
        // Both calls return early once the controller is stopped, so a late action does nothing.
        switch (this.kind) {
            case 0:
                controller.finishListening();
                break;
            default:
                AssistantApi assistantApi = VoiceWakeController.fallbackLogger;
                controller.startRecognizer();
                break;
        }
        return unit;
    }
}
