// Stand-in for Fast Android Networking's Priority (not served here): the stand-in sends every request at once,
// whatever its priority.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
