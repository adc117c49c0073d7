package utils;

/**
 * Another name for {@link util.Charsets}.
 */
public class Charsets extends util.Charsets {
}
