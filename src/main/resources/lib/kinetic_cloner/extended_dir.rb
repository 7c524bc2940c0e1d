module KineticCloner
  # The source folder, answering the calls that Template makes on a Zip::ZipFile.
  class ExtendedDir < Dir
    # An ExtendedDir for a subfolder, a File for a file, nil when there is none.
    def find_entry(name)
      full_name = File.join(path, name)
      if File.directory?(full_name)
        ExtendedDir.new(full_name)
      elsif File.file?(full_name)
        File.new(full_name)
      end
    end

    def read(name)
      File.open(File.join(path, name), "rb") { |file| file.read }
    end
  end
end
