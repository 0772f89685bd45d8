/*
 * Stands in for a real Process: every stream is a fresh empty in-memory stream, both exit calls
 * return 0 at once, and destroy does nothing.
 */
package com.calderia.cocoi007.aop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** What a blocked shell command gives back before privacy consent: no output, exit code 0. */
final class EmptyProcess extends Process {

    static Process create() {
        return new EmptyProcess();
    }

    @Override
    public OutputStream getOutputStream() {
        // Each call returns a new buffer that nothing reads, so input written to the process is
        // dropped.
        return new ByteArrayOutputStream();
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    @Override
    public InputStream getErrorStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    @Override
    public int waitFor() {
        return 0;
    }

    @Override
    public int exitValue() {
        return 0;
    }

    @Override
    public void destroy() {
    }
}
