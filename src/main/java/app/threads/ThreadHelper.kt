package app.threads

/**
 * Создание и запуск нового потока с минимальным шаблонным кодом.
 *
 * Пример:
 * ```
 * thread { doSomething() }
 * thread(daemon = true) { doSomethingBackground() }
 * ```
 *
 * @param start сразу запустить поток
 * @param daemon сделать daemon-потоком
 * @param loader кастомный classloader
 * @param name имя потока
 * @param priority приоритет, применяется только если больше 0
 * @param block код для выполнения
 * @return созданный [Thread]
 */
fun thread(
    start: Boolean = true,
    daemon: Boolean = false,
    loader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread = object : Thread() {
    // The thread only runs block; all settings below are applied to it from outside.
    override fun run() = block()
}.apply {
    if (daemon) isDaemon = true
    if (priority > 0) this.priority = priority
    if (name != null) this.name = name
    if (loader != null) contextClassLoader = loader
    // Start comes last so daemon flag, priority, name and loader are in place before block runs;
    // Thread rejects setDaemon after start.
    if (start) this.start()
}
