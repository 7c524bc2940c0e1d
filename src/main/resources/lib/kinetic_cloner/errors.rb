module KineticCloner
  class ClonerZipFileTypeError < StandardError; end
  class ClonerMissingFilesError < StandardError; end
  class ClonerZipExists < StandardError; end
end
