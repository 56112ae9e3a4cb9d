/*
 * Wraps a StringBuilder that starts with the given text. append returns the same builder, so calls
 * chain, and toString returns the text so far.
 */
package app.common;

/**
 * Builds a log or display message piece by piece.
 */
public class LogMessageBuilder {
    public final StringBuilder text;

    public LogMessageBuilder(String start) {
        this.text = new StringBuilder(start);
    }

    public static LogMessageBuilder begin(String start) {
        return new LogMessageBuilder(start);
    }

    public LogMessageBuilder append(Object value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
