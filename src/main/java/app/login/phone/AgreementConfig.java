/*
 * Holds three agreement entries, each a title followed by its URL.
 */
package app.login.phone;

public class AgreementConfig {
    public String[] privacyAgreement;
    public String[] registerAgreement;
    public String[] recordingAgreement;
}
