package net

/** One answer of the circuit lab's server (CircuitSimulatorActivity.postJson): the HTTP status and the whole body. */
class HttpResult(val code: Int, val body: String)
