/*
 * Exposes the breakable and usable block lists that ConfigMixin adds.
 */
package dev.louis.fpw.duck;

import java.util.List;

public interface FactionsConfigDuck {
    List<String> getBREAKABLE_ON_CLAIMS();
    List<String> getUSABLE_ON_CLAIMS();
}
