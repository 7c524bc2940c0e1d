require 'java'

module KineticCloner
  class DomUtilities
    def self.parse_xml(text)
      factory = javax.xml.parsers.DocumentBuilderFactory.newInstance
      factory.newDocumentBuilder.parse(java.io.ByteArrayInputStream.new(text.to_java_bytes))
    end

    def self.select_nodes(xpath, doc)
      path = javax.xml.xpath.XPathFactory.newInstance.newXPath
      path.evaluate(xpath, doc, javax.xml.xpath.XPathConstants::NODESET)
    end

    def self.save_xml(doc, file_name)
      transformer = javax.xml.transform.TransformerFactory.newInstance.newTransformer
      transformer.transform(javax.xml.transform.dom.DOMSource.new(doc),
        javax.xml.transform.stream.StreamResult.new(java.io.File.new(file_name)))
    end
  end
end
