/*
 * Static pass-through that hands an event to the audit4j AuditManager singleton. The private
 * constructor keeps the class from being instantiated.
 */
package com.renvazo.core.audit4j;

import org.audit4j.core.AuditManager;
import org.audit4j.core.dto.AuditEvent;

/**
 * Hands audit events to audit4j.
 */
public final class AuditUtil {

    private AuditUtil() {
    }

    public static void audit(AuditEvent event) {
        AuditManager.getInstance().audit(event);
    }
}
