// Stand-in for LiteRT-LM (com.google.ai.edge.litertlm:litertlm-android): called members only; plain stand-in, no
// on-device engine.
package com.google.ai.edge.litertlm

/** The hardware an engine runs on. */
sealed class Backend {
    class CPU : Backend()
    class GPU : Backend()
}
