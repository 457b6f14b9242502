// Stand-in for LiteRT-LM (com.google.ai.edge.litertlm:litertlm-android): called members only; plain stand-in, no
// on-device engine.
package com.google.ai.edge.litertlm

/** Which model file an engine loads and on which [backend]. */
class EngineConfig(val modelPath: String, val backend: Backend = Backend.CPU())
