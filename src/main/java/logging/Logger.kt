package logging

/** The same facade as [Logger2], under the other names the code imports it by. */
typealias Logger = Logger2

typealias ErrorLogger = Logger2

typealias AppLogger = Logger2

typealias CrashReporter = Logger2
