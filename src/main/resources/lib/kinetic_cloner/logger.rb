module KineticCloner
  # Prints each message to standard output when its level is at or above the logger's level.
  class Logger
    TRACE, DEBUG, INFO, WARN, ERROR, FATAL, NONE = 0, 1, 2, 3, 4, 5, 6

    attr_writer :level

    def initialize
      @level = INFO
    end

    def trace(message)
      log(TRACE, message)
    end

    def debug(message)
      log(DEBUG, message)
    end

    def info(message)
      log(INFO, message)
    end

    def error(message)
      log(ERROR, message)
    end

    private

    def log(level, message)
      puts message if level >= @level
    end
  end
end
