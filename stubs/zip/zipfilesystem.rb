# Stand-in for the old zip library's zip/zipfilesystem, which no registry serves for Ruby 1.8.
# Only what KineticCloner::Template calls on Zip::ZipFile, doing the work on java.util.zip.
require 'java'

module Zip
  class ZipEntryExistsError < StandardError; end

  class ZipEntry
    attr_reader :name

    def initialize(name)
      @name = name
    end

    def to_s
      @name
    end
  end

  class ZipFile
    CREATE = 1

    attr_reader :name

    # Without a block: the zip opened to read. With a block: the zip is written when the block ends.
    def self.open(name, create = nil)
      zip = new(name, create)
      return zip unless block_given?
      yield zip
      zip.commit
    ensure
      zip.close if block_given? && zip
    end

    def initialize(name, create = nil)
      @name = name
      @added = {}
      @zip = java.util.zip.ZipFile.new(name) unless create && !File.exist?(name)
    end

    # The zip's files; its folder entries are left out.
    def entries
      return [] unless @zip
      @zip.entries.to_a.reject { |entry| entry.isDirectory }.map { |entry| ZipEntry.new(entry.getName) }
    end

    def find_entry(entry_name)
      entries.find { |entry| entry.name == entry_name.to_s }
    end

    def read(entry)
      String.from_java_bytes(@zip.getInputStream(@zip.getEntry(entry.to_s)).readAllBytes)
    end

    def add(entry_name, path)
      raise ZipEntryExistsError, "Entry #{entry_name} already exists" if @added[entry_name] || find_entry(entry_name)
      @added[entry_name] = path
    end

    def commit
      contents = entries.map { |entry| [entry.name, read(entry)] }
      @added.each { |entry_name, path| contents << [entry_name, File.open(path, "rb") { |file| file.read }] }
      close
      out = java.util.zip.ZipOutputStream.new(java.io.FileOutputStream.new(@name))
      contents.each do |entry_name, data|
        out.putNextEntry(java.util.zip.ZipEntry.new(entry_name))
        out.write(data.to_java_bytes)
        out.closeEntry
      end
      out.close
    end

    def close
      @zip.close if @zip
      @zip = nil
    end
  end
end
