// Stand-in bank server state: a guardian (knowledge-based) question and its answer.
package nz.co.dorrifen.standin.state;

public final class GuardianQuestion {
    public String id;
    public String question;
    public String helpText;
    public String answer;
}
