package com.i2.srm.eis.engine.xmlprocessor;

/**
 * Hands out the processor that reads CIS documents.
 */
public class ProcessorFactory {

    private static ProcessorFactory instance = new ProcessorFactory();

    public static ProcessorFactory getInstance() {
        return instance;
    }

    /** A new processor; processors keep no state between calls. */
    public DocumentProcessor createProcessor() {
        // Returns a new instance on each call, so callers never share one processor across
        // threads.
        return new DocumentProcessor();
    }
}
