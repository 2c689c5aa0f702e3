package miteria;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * The nonces sent with billing requests that are still waiting for their answer.
 */
class NonceManager {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final HashSet<Long> knownNonces = new HashSet<Long>();

    static synchronized long generateNonce() {
        long nonce = RANDOM.nextLong();
        knownNonces.add(nonce);
        return nonce;
    }

    static synchronized void removeNonce(long nonce) {
        knownNonces.remove(nonce);
    }
}
