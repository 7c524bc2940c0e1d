# Started by org.jruby.JarBootstrapMain (the jar's main class): runs lib/main with the user's words as ARGV.

# On Java 17 JRuby 1.6 binds Pattern's private static getClass(int) as Pattern.class, which breaks require 'java'
begin
  require 'java'
rescue ArgumentError
  class << Java::JavaUtilRegex::Pattern
    remove_method :class
  end
  retry
end

require 'lib/main'
