package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the NBS APM SDK's marker annotation. */
public @interface NBSInstrumented {
}
